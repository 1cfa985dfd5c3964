/*
 * Contract for reading and replacing the FunctionCategory list, plus a runAfterLogin hook.
 */
package unnamed;

import java.util.List;

public interface CategoryDataCallback {

    List<FunctionCategory> getCategories();

    void onCategoriesChanged(List<FunctionCategory> list);

    void runAfterLogin(Runnable runnable);

}
