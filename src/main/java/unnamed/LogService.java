package unnamed;

import com.alipay.mobile.framework.service.annotation.OperationType;

/**
 * The gateway's report service: takes a device report and answers with its result.
 */
public interface LogService {
    @OperationType(a = "security.log.fetch")
    FetchResult fetch(FetchRequest request);
}
