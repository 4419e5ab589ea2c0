package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ViewTreeWalker implements ViewTracker {
   private final int[] viewLocation = new int[2];

   // Visits the children grouped by ascending Z value.
   @TargetApi(21)
   private void traverseSorted(ViewGroup viewGroup, JSONObject viewInfo, ViewTrackerListener listener, boolean shouldHitTest) {
      Map<Float, ArrayList<View>> viewMap = new HashMap();

      ArrayList views;
      for(int i = 0; i < viewGroup.getChildCount(); ++i) {
         View view = viewGroup.getChildAt(i);
         views = (ArrayList)viewMap.get(view.getZ());
         if (views == null) {
            views = new ArrayList();
            viewMap.put(view.getZ(), views);
         }

         views.add(view);
      }

      ArrayList<Float> keys = new ArrayList(viewMap.keySet());
      Collections.sort(keys);
      Iterator keyIterator = keys.iterator();

      while(keyIterator.hasNext()) {
         Float z = (Float)keyIterator.next();
         views = (ArrayList)viewMap.get(z);
         Iterator viewIterator = views.iterator();

         while(viewIterator.hasNext()) {
            View view = (View)viewIterator.next();
            listener.onViewEvent(view, this, viewInfo, shouldHitTest);
         }
      }

   }

   private void traverseInOrder(ViewGroup viewGroup, JSONObject viewInfo, ViewTrackerListener listener, boolean shouldHitTest) {
      for(int i = 0; i < viewGroup.getChildCount(); ++i) {
         View view = viewGroup.getChildAt(i);
         listener.onViewEvent(view, this, viewInfo, shouldHitTest);
      }

   }

   @Override
   public void trackView(View view, JSONObject viewInfo, ViewTrackerListener listener, boolean sortByZ, boolean shouldHitTest) {
      if (view instanceof ViewGroup) {
         ViewGroup viewGroup = (ViewGroup)view;
         if (sortByZ && Build.VERSION.SDK_INT >= 21) {
            this.traverseSorted(viewGroup, viewInfo, listener, shouldHitTest);
         } else {
            this.traverseInOrder(viewGroup, viewInfo, listener, shouldHitTest);
         }

      }
   }

   @Override
   public JSONObject getViewData(View view) {
      if (view == null) {
         return JsonUtil.rect(0, 0, 0, 0);
      } else {
         int width = view.getWidth();
         int height = view.getHeight();
         view.getLocationOnScreen(this.viewLocation);
         int[] location = this.viewLocation;
         int x = location[0];
         int y = location[1];
         return JsonUtil.rect(x, y, width, height);
      }
   }
}
