/*
 * Carries touch-pay settings as a bean that Gson maps and Java can serialize: a title, body
 * content, a cancel-button label, texts for disabling, a type number and whether the feature is
 * open. Each accessor just reads or writes its field, so nothing is checked and absent keys stay
 * null, 0 or false.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class TouchPayInfo
  implements Serializable
{
  public static ChangeQuickRedirect changeQuickRedirect;
  private String cancelButtonDesc;
  private String content;
  private String disableButtonDesc;
  private String disableDesc;

  /**
   * Read from the JSON key "finger_type", the same form field name that
   * verifyPswToOpenFingerprintPay sends; if the key is missing, the field keeps Java's default of
   * 0.
   */
  @SerializedName("finger_type")
  private int fingerprintProcess;
  private boolean isOpen;
  private String title;

  public String getCancelButtonDesc()
  {
    return this.cancelButtonDesc;
  }

  public String getContent()
  {
    return this.content;
  }

  public String getDisableButtonDesc()
  {
    return this.disableButtonDesc;
  }

  public String getDisableDesc()
  {
    return this.disableDesc;
  }

  public int getFingerprintProcess()
  {
    return this.fingerprintProcess;
  }

  public String getTitle()
  {
    return this.title;
  }

  public boolean isOpen()
  {
    return this.isOpen;
  }

  public void setCancelButtonDesc(String cancelButtonDesc)
  {
    this.cancelButtonDesc = cancelButtonDesc;
  }

  public void setContent(String content)
  {
    this.content = content;
  }

  public void setDisableButtonDesc(String disableButtonDesc)
  {
    this.disableButtonDesc = disableButtonDesc;
  }

  public void setDisableDesc(String disableDesc)
  {
    this.disableDesc = disableDesc;
  }

  public void setFingerprintProcess(int fingerprintProcess)
  {
    this.fingerprintProcess = fingerprintProcess;
  }

  public void setOpen(boolean isOpen)
  {
    this.isOpen = isOpen;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }
}
