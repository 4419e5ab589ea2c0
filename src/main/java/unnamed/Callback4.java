/*
 * Marker type for a four-argument function returning R, based on kotlin.Function.
 */
package unnamed;

public
interface Callback4 < P1 , P2 , P3 , P4 , R >  extends kotlin.Function < R >{
}
