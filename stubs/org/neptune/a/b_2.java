package org.neptune.a;

import org.neptune.bean.ActivationBean;
import org.neptune.bean.RemoteConfigUpdateBean;

import java.util.List;

/**
 * Stand-in for the remote-config SDK's obfuscated config listener: it hears of config updates,
 * activation and file updates. {@link a_2} is its adapter with empty methods.
 */
public interface b_2 {
    void onRemoteConfigUpdate(RemoteConfigUpdateBean updateBean);

    void onRemoteGlobalConfigUpdate(List<String> list);

    void onActivateSuccess(ActivationBean activationBean);

    void onFileUpdate(String filePath, String oldMd5);

    /**
     * The listener with nothing done on any event; subclasses pick the events they need.
     */
    abstract class a_2 implements b_2 {
        @Override
        public void onRemoteConfigUpdate(RemoteConfigUpdateBean updateBean) {
        }

        @Override
        public void onRemoteGlobalConfigUpdate(List<String> list) {
        }

        @Override
        public void onActivateSuccess(ActivationBean activationBean) {
        }

        @Override
        public void onFileUpdate(String filePath, String oldMd5) {
        }
    }
}
