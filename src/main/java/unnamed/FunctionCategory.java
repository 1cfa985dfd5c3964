/*
 * Gson-mapped category carrying a title, an int title flag and a list of FunctionItem entries,
 * with plain getters and setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FunctionCategory {

    @SerializedName("cat_title")
    private String catTitle;

    /**
     * An int, so Gson leaves it 0 when show_title is missing from the JSON.
     */
    @SerializedName("show_title")
    private int showTitle;

    /**
     * Null rather than empty when fun_list is absent, so callers of getFunList must check.
     */
    @SerializedName("fun_list")
    private ArrayList<FunctionItem> funList;


    public int getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(int showTitle) {
        this.showTitle = showTitle;
    }

    public void setCatTitle(String catTitle) {
        this.catTitle = catTitle;
    }

    public void setFunList(ArrayList<FunctionItem> funList) {
        this.funList = funList;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public ArrayList<FunctionItem> getFunList() {
        return funList;
    }


}
