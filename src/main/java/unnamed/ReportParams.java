/*
 * Mutable holder for eight string report fields and an extras map. Setters store values unchanged,
 * while each string getter returns its field passed through StringUtils.normalize, so callers read
 * normalized values rather than raw ones. getExtras never returns null: with no map set it returns
 * a new empty HashMap on each call, and anything written into that map is not kept.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ReportParams {
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;
    private String sixth;
    private String seventh;
    private String eighth;
    /**
     * May be null; getExtras substitutes an empty map in that case.
     */
    private Map<String, String> extras;

    public final String getFirst() {
        return StringUtils.normalize(this.first);
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public final String getSecond() {
        return StringUtils.normalize(this.second);
    }

    public final void setSecond(String second) {
        this.second = second;
    }

    public final void setThird(String third) {
        this.third = third;
    }

    public final String getThird() {
        return StringUtils.normalize(this.third);
    }

    public final void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public final String getFourth() {
        return StringUtils.normalize(this.fourth);
    }

    public final void setFifth(String fifth) {
        this.fifth = fifth;
    }

    public final String getFifth() {
        return StringUtils.normalize(this.fifth);
    }

    public final void setSixth(String sixth) {
        this.sixth = sixth;
    }

    public final String getSixth() {
        return StringUtils.normalize(this.sixth);
    }

    public final void setSeventh(String seventh) {
        this.seventh = seventh;
    }

    public final String getSeventh() {
        return StringUtils.normalize(this.seventh);
    }

    public final void setEighth(String eighth) {
        this.eighth = eighth;
    }

    public final String getEighth() {
        return StringUtils.normalize(this.eighth);
    }

    public final Map<String, String> getExtras() {
        // The fresh map is not stored, so entries put into it by a caller are lost; use setExtras
        // to attach a map.
        Map<String, String> result = this.extras == null ? new HashMap<String, String>() : this.extras;
        return result;
    }
}
