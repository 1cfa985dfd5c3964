/*
 * Detects weak six-digit codes: a code of one repeated digit, or a run where each digit is exactly
 * one more or one less than the one before. Each check first requires isSixDigitNumber, and
 * isSequentialCode tries the ascending and then the descending variant, both built on
 * isStepSequence. Every method may instead be answered through the PatchProxy redirect.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 数字验证码（连续数字）校验工具
 */
public final class DigitSequenceChecker
{
  public static ChangeQuickRedirect redirect;

  /**
   * 是否连续6位相同数字
   * @param password 密码
   */
  public static boolean isAllSameDigit(String password)
  {
    if (PatchProxy.isSupport(new Object[]{password}, null, redirect, true, 22674, new Class[]{String.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{password}, null, redirect, true, 22674, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    }
    if (!isSixDigitNumber(password)) {
      return false;
    }
    // Every char is compared with the first, so "777777" passes and "777778" fails at the last
    // position.
    char compareDigit = password.charAt(0);
    for (int index = 0; index < password.length(); ++index) {
      char otherDigit = password.charAt(index);
      if (compareDigit != otherDigit) {
        return false;
      }
    }
    return true;
  }

  /**
   * 是否步长为step的数字序列
   * @param password 密码
   * @param step 步长
   */
  private static boolean isStepSequence(String password, int step)
  {
    if (PatchProxy.isSupport(new Object[]{password, Integer.valueOf(step)}, null, redirect, true, 22678, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{password, Integer.valueOf(step)}, null, redirect, true, 22678, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
    }
    if (!isSixDigitNumber(password)) {
      return false;
    }
    // Digits do not wrap: "123456" passes with step 1 and "654321" with step -1, but "890123"
    // fails because 0 is not 9 + 1.
    for (int index = 0; index < password.length(); ++index) {
      if (index > 0) {
        // The char is parsed as a one-character string; this cannot throw here because only six
        // ASCII digits get past the check above.
        int curCodePosNum = Integer.parseInt(password.charAt(index) + "");
        int lastCodePosNum = Integer.parseInt(password.charAt(index - 1) + "");
        if (curCodePosNum != lastCodePosNum + step) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * 判断是否为连续数字
   * @param password 密码
   */
  public static boolean isSequentialCode(String password)
  {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    // matched is never reassigned, so the branch below returns true.
    boolean matched = true;
    if (PatchProxy.isSupport(new Object[]{password}, null, changeQuickRedirect, true, 22679, new Class[]{String.class}, Boolean.TYPE))
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{password}, null, changeQuickRedirect, true, 22679, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    if (isSixDigitNumber(password) && (isAscendingSequence(password) || isDescendingSequence(password))) {
      return matched;
    }
    return false;
  }

  /**
   * 是否为6位纯数字
   */
  private static boolean isSixDigitNumber(String password)
  {
    if (PatchProxy.isSupport(new Object[]{password}, null, redirect, true, 22675, new Class[]{String.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{password}, null, redirect, true, 22675, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    }
    // matches needs the whole string to fit, so together with the length test this accepts exactly
    // six ASCII digits; null, "12345" and "12345a" give false.
    return password != null && password.length() == 6 && password.matches("[0-9]+");
  }

  /**
   * 递增数字驗证碼
   *
   */
  private static boolean isAscendingSequence(String password)
  {
    if (PatchProxy.isSupport(new Object[]{password}, null, redirect, true, 22676, new Class[]{String.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{password}, null, redirect, true, 22676, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    }
    return isStepSequence(password, 1);
  }

  /**
   * 递减数字驗证碼
   */
  private static boolean isDescendingSequence(String password)
  {
    if (PatchProxy.isSupport(new Object[]{password}, null, redirect, true, 22677, new Class[]{String.class}, Boolean.TYPE)) {
      return ((Boolean)PatchProxy.accessDispatch(new Object[]{password}, null, redirect, true, 22677, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    }
    return isStepSequence(password, -1);
  }
}
