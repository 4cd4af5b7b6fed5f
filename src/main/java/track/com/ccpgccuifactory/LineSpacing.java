/*
 * Holds the pair that gTextView passes to TextView.setLineSpacing: add, extra space added to each
 * line, and mult, the line-height multiplier. The no-argument constructor leaves both at 0f until
 * the setters change them.
 */
package track.com.ccpgccuifactory;

public class LineSpacing {

    /**
     * 行间距的额外距离
     */
    private float add;

    /**
     * 行间距倍数
     */
    private float mult;


    public LineSpacing(float add, float mult) {

        this.add = add;
        this.mult = mult;

    }

    public LineSpacing() {

    }


    public float getAdd() {
        return add;
    }

    public void setAdd(float add) {
        this.add = add;
    }

    public float getMult() {
        return mult;
    }

    public void setMult(float mult) {
        this.mult = mult;
    }

    @Override
    public String toString() {
        return "LineSpacing{" +
                "add=" + add +
                ", mult=" + mult +
                '}';
    }

}
