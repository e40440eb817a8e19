/*
 * Turns connectivity and the local timestamp's dirty flags into a DataStatus. Offline takes
 * precedence, then a dirty flag gives expired, and otherwise the status is valid. The meta and
 * object statuses read different flags of the same timestamp, and ObjectsCache branches on them
 * through the DataStatus visitor.
 */
package ru.velbeno.mlectoriy.data.content.cache;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.data.MetaInfoProvider;
import ru.velbeno.mlectoriy.data.api.ConnectInfo;
import ru.velbeno.mlectoriy.data.content.Local;
import ru.velbeno.mlectoriy.data.content.LocalTimestamp;

import rx.Observable;
import rx.functions.Func1;

public class StatusMachine {
    private final MetaInfoProvider metaInfoProvider;
    private final ConnectInfo connectInfo;

    @Inject
    public StatusMachine(@Local MetaInfoProvider metaInfoProvider, ConnectInfo connectInfo) {
        this.metaInfoProvider = metaInfoProvider;
        this.connectInfo = connectInfo;
    }

    /**
     * Emits one status per timestamp emission and reads connectivity inside the mapping; for
     * example, being online with isMetaSyncDirty true gives expired, while being offline gives
     * offline whatever the flag.
     */
    public Observable<? extends DataStatus> getMetaDataStatus() {
        return metaInfoProvider.getTimestamp().map(new Func1<LocalTimestamp, DataStatus>() {
            @Override
            public DataStatus call(LocalTimestamp localTimestamp) {
                return !connectInfo.isOnline() ? DataStatus.bakeOffline() :
                        localTimestamp.isMetaSyncDirty() ?
                        DataStatus.bakeExpired() : DataStatus.bakeValid();
            }
        });
    }

    /**
     * Follows the same rules as the meta status but is keyed on isObjectSyncDirty.
     */
    public Observable<? extends DataStatus> getObjectDataStatus() {
        // Connectivity is checked when this method is called and again each time a timestamp is
        // emitted. When offline at call time, the timestamp is never read.
        return !connectInfo.isOnline() ? Observable.just(DataStatus.bakeOffline()) :
                metaInfoProvider.getTimestamp().map(new Func1<LocalTimestamp, DataStatus>() {
                    @Override
                    public DataStatus call(LocalTimestamp localTimestamp) {
                        return !connectInfo.isOnline() ? DataStatus.bakeOffline() :
                                localTimestamp.isObjectSyncDirty() ?
                                DataStatus.bakeExpired() : DataStatus.bakeValid();
                    }
                });
    }
}
