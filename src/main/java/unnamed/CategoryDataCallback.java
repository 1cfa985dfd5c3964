package unnamed;

import java.util.List;

public interface CategoryDataCallback {

    List<FunctionCategory> getCategories();

    void setCategories(List<FunctionCategory> list);

    /**
     * The runnable is handed to the implementation, which decides when and on which thread it
     * runs.
     */
    void postTask(Runnable runnable);

}
