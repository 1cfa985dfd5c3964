/*
 * Mutable value holder for one API result, filled through the seven-argument constructor or
 * through setters, and rendered as text by toString.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApiResultInfo {
    private Long sessionId;
    private Integer code;
    private String action;
    private String category;
    private String result;
    private Long sequenceId;
    private String info;
    /**
     * PatchProxy checks this in toString; when it reports a redirect for that method,
     * accessDispatch's string is returned instead of the local one.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Leaves every field null; setters fill only code, action, category and result, while
     * sessionId, sequenceId and info are set only through the full constructor.
     */
    public ApiResultInfo() {
    }

    public ApiResultInfo(Long sessionId, Integer code, String action, String category, String result, Long sequenceId, String info) {
        this.sessionId = sessionId;
        this.code = code;
        this.action = action;
        this.category = category;
        this.result = result;
        this.sequenceId = sequenceId;
        this.info = info;
    }

    public Integer getCode() {
        return this.code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return this.category;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return this.result;
    }

    public String getInfo() {
        return this.info;
    }

    /**
     * The text holds code, action, category, result and info only, and string concatenation prints
     * a null field as the word null.
     */
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26395, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26395, new Class[0], String.class) : "{ Code=" + this.code + ", Action=" + this.action + ", Category=" + this.category + ", result=" + this.result + ", info=" + this.info + " }";
    }
}
