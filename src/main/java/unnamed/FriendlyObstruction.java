/*
 * Records one view for an Open Measurement session as a friendly obstruction, along with its
 * purpose and an optional reason. The view's class name is kept separately from the view
 * reference.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.pubnativenet.adsession.FriendlyObstructionPurpose;

public class FriendlyObstruction
{
    private final ViewWeakReference view;
    private final FriendlyObstructionPurpose purpose;
    private final String detailReason;
    private final String viewClassName;
    
    public FriendlyObstruction(final View view, final FriendlyObstructionPurpose purpose, @Nullable final String detailReason) {
        this.view = new ViewWeakReference(view);
        // view must be non-null, since getClass is called on it. The name is read once at
        // construction.
        this.viewClassName = view.getClass().getCanonicalName();
        this.purpose = purpose;
        // May be null.
        this.detailReason = detailReason;
    }
    
    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }
    
    public String getDetailReason() {
        return this.detailReason;
    }

    public ViewWeakReference getView() {
        return this.view;
    }
    
    public String getViewClassName() {
        return this.viewClassName;
    }
}
