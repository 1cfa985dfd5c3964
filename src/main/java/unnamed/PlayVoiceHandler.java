/*
 * Passes LocalIdInfo params to the registered TitansHandler's playVoice, with itself as the
 * TTResult callback; without a handler it reports unsupported.
 */
package unnamed;

import com.dianping.titansmodel.TTResult;

/**
 * 开始播放语音
 */
public class PlayVoiceHandler extends TitansJsHandler<LocalIdInfo, TTResult> {
    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().playVoice(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
