/*
 * Keeps one setting's four per-stage values, fixed at construction, plus the currently chosen
 * value, which stays null until loadValue or saveValue runs. loadValue reads the choice from
 * SharedPreferences under key and falls back to the offline value. saveValue stores the choice in
 * the field and writes it back under the same key, so the two methods share key as their storage
 * slot. buildLabels lists the stage values for display in the order offline, joint-debug,
 * pre-online, online; getLabels gives bare values and getDetailedLabels appends the stage name.
 * Each method with logic first defers to a PatchProxy patch when one is registered.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * Holds the values of one setting for each deploy stage, together with the
 * currently selected value that is persisted in {@link SharedPreferences}.
 */
public class DeployStages {
    public static ChangeQuickRedirect patchRedirect;
    private String key;
    private String offline;
    private String jointDebug;
    private String preOnline;
    private String online;
    /**
     * Null until loadValue or saveValue is called; getValue and persist read it as it stands.
     */
    private String value;

    public DeployStages(String key, String offline, String jointDebug, String preOnline, String online) {
        this.key = key;
        this.offline = offline;
        this.jointDebug = jointDebug;
        this.preOnline = preOnline;
        this.online = online;
    }

    private String formatLabel(String stageValue, String stageName, boolean showStage) {
        if (PatchProxy.isSupport(new Object[]{stageValue, stageName, new Byte(showStage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22920, new Class[]{String.class, String.class, Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{stageValue, stageName, new Byte(showStage ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22920, new Class[]{String.class, String.class, Boolean.TYPE}, String.class);
        }
        // For stageValue "v1" and stageName "线上", showStage true gives "v1(线上)" and false gives
        // "v1".
        return showStage ? stageValue + "(" + stageName + ")" : stageValue;
    }

    private void persist(SharedPreferences sharedPreferences) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences}, this, patchRedirect, false, 22915, new Class[]{SharedPreferences.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences}, this, patchRedirect, false, 22915, new Class[]{SharedPreferences.class}, Void.TYPE);
        } else {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later loadValue sees the new value without waiting.
            sharedPreferences.edit().putString(getKey(), getValue()).apply();
        }
    }

    public String getKey() {
        return this.key;
    }

    public void loadValue(SharedPreferences sharedPreferences) {
        if (PatchProxy.isSupport(new Object[]{sharedPreferences}, this, patchRedirect, false, 22916, new Class[]{SharedPreferences.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sharedPreferences}, this, patchRedirect, false, 22916, new Class[]{SharedPreferences.class}, Void.TYPE);
        } else {
            // When the key has never been stored, the offline value becomes the selection.
            this.value = sharedPreferences.getString(getKey(), getOffline());
        }
    }

    public void saveValue(String value, SharedPreferences sharedPreferences) {
        if (PatchProxy.isSupport(new Object[]{value, sharedPreferences}, this, patchRedirect, false, 22914, new Class[]{String.class, SharedPreferences.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value, sharedPreferences}, this, patchRedirect, false, 22914, new Class[]{String.class, SharedPreferences.class}, Void.TYPE);
            return;
        }
        // The field must be set before persist, because persist writes whatever getValue returns.
        this.value = value;
        persist(sharedPreferences);
    }

    public String[] buildLabels(boolean showMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showMode ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22919, new Class[]{Boolean.TYPE}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{new Byte(showMode ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 22919, new Class[]{Boolean.TYPE}, String[].class);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(formatLabel(getOffline(), "线下", showMode));
        // TextUtils.equals treats two nulls as equal. With offline "a", joint-debug "a",
        // pre-online "b" and online "c" the result is {"a", "b", "c"}. Offline and online are
        // always added, so if all four are "a" the result is {"a", "a"}.
        if (!TextUtils.equals(getOffline(), getJointDebug())) {
            arrayList.add(formatLabel(getJointDebug(), "联调", showMode));
        }
        if (!TextUtils.equals(getPreOnline(), getOnline())) {
            arrayList.add(formatLabel(getPreOnline(), "预上线", showMode));
        }
        arrayList.add(formatLabel(getOnline(), "线上", showMode));
        return arrayList.toArray(new String[0]);
    }

    public String getValue() {
        return this.value;
    }

    public String getOffline() {
        return this.offline;
    }

    public String getJointDebug() {
        return this.jointDebug;
    }

    public String getPreOnline() {
        return this.preOnline;
    }

    public String getOnline() {
        return this.online;
    }

    public String[] getLabels() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22917, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22917, new Class[0], String[].class);
        }
        // Plain values, with no stage suffix.
        return buildLabels(false);
    }

    public String[] getDetailedLabels() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22918, new Class[0], String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22918, new Class[0], String[].class);
        }
        // Same entries as getLabels, each followed by its stage name in parentheses.
        return buildLabels(true);
    }
}
