package unnamed;

import com.sankuai.xm.im.message.bean.IMMessage;

import java.util.List;

/**
 * Takes new IM messages: recounts the unread messages and tells the screens.
 */
public class ImMessageListener implements ImClient.MessageListener {

    @Override
    public void onReceived(List<IMMessage> messages) {
        NetworkStateManager.getInstance().update(null);
        NetworkStateManager.getInstance().notifyListeners();
    }
}
