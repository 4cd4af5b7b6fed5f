/*
 * Declares a single no-argument callback, didOnResume, that implementers must provide.
 */
package track.com.ccpgccuifactory.base;

public interface IBaseViewImpl {

    public void didOnResume();

}
