package unnamed;

import android.app.Activity;
import android.view.View;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.model.PoiListResponse;

/**
 * The card layer over the home list: it fades with the header's scroll and keeps the last page of
 * shops and the keyword searched for.
 */
public class CardManager {
    public boolean visible;
    private View cardLayout;
    private boolean loaded;
    private boolean resumed;
    private PoiListResponse response;
    private String searchKey;

    public CardManager(Activity activity, String pageCid, String tag) {
    }

    public void bindView(View root) {
        cardLayout = root.findViewById(R.id.layout_card);
    }

    public void bindResponse(PoiListResponse response) {
        this.response = response;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAlpha(float alpha) {
        cardLayout.setAlpha(alpha);
    }

    public void setSearchKey(long poiId, String keyword) {
        this.searchKey = keyword;
    }

    public void pause() {
        resumed = false;
    }

    public void resume() {
        resumed = true;
    }
}
