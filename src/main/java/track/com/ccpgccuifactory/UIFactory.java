/*
 * Declares no members, and its private constructor blocks instantiation elsewhere.
 */
package track.com.ccpgccuifactory;

public class UIFactory {

    private UIFactory() {

    }

}
