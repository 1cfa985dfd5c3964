package unnamed;

import com.sankuai.meituan.takeoutnew.log.LogDataUtil;

/**
 * Writes the search pages' statistics records into the app's log: the code, the name of what was
 * shown or clicked, its category (view, click, show), its extra and its params.
 */
public class SearchLogReporter implements EventListener2 {
    @Override
    public void report(ApiResultInfo resultInfo) {
        LogDataUtil.saveLogWithExtra(resultInfo.getCode(), resultInfo.getAction(), resultInfo.getCategory(), resultInfo.getInfo(), resultInfo.getResult());
    }
}
