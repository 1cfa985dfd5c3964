package unnamed;

import java.util.List;

/**
 * The name some files use for ListUtils.
 */
public final class ListUtils4 {
    private ListUtils4() {
    }

    public static boolean isEmpty(List<?> list) {
        return ListUtils.isEmpty(list);
    }
}
