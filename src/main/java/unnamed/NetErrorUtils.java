/*
 * Maps network error codes in the range -16 to -2 to a normalized code and to a Chinese
 * user-facing message, with a generic fallback for any code outside the known set.
 */
package unnamed;

public class NetErrorUtils {
    // Known error codes map to themselves except -9, which is reported as -16; unknown codes become Integer.MIN_VALUE.
    public static int toNormalizedCode(int i) {
        switch (i) {
            case -16:
            case -15:
            case -14:
            case -13:
            case -12:
            case -11:
            case -10:
                break;
            case -9:
                i = -16;
                break;
            case -8:
            case -7:
            case -6:
            case -5:
            case -4:
            case -3:
            case -2:
                return i;
            default:
                i = Integer.MIN_VALUE;
                break;
        }
        return i;
    }

    /**
     * Looks up the message by exact code, and any value outside -16..-2, including
     * Integer.MIN_VALUE from toNormalizedCode, gets the generic network-error message. A raw -9
     * has its own message here, while toNormalizedCode(-9) yields -16 and so selects the -16
     * message.
     */
    public static String getErrorMessage(int i) {
        switch (i) {
            case -16:
                return "加载超时";
            case -15:
                return "请求次数太多";
            case -14:
                return "找不到文件";
            case -13:
                return "文件操作出错";
            case -12:
                return "无效的连接格式";
            case -11:
                return "无法建立安全连接";
            case -10:
                return "使用了不支持的协议";
            case -9:
                return "重定向次数太多";
            case -8:
                return "连接超时";
            case -7:
                return "无法向服务器执行读写";
            case -6:
                return "无法连接服务器";
            case -5:
                return "无法与代理服务器建立连接";
            case -4:
                return "服务器无法验证身份";
            case -3:
                return "使用了不支持的验证方式";
            case -2:
                return "找不到网站";
            default:
                return "网络请求出错";
        }
    }
}
