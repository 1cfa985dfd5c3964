package unnamed;

import com.alipay.mobile.framework.service.annotation.OperationType;

/**
 * The gateway's record store: the JSON held under a key ({"success": ...}), or nothing.
 */
public interface StorageService {
    @OperationType(a = "security.storage.get")
    String get(String key);
}
