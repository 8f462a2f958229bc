/*
 * Process-wide repository that exposes AvatarWallpaperDao operations as RxJava Observables through
 * the inherited createDataObservable, so callers subscribe instead of calling the DAO. The DAO is
 * looked up from the Room database only when a passed lambda first calls getDao, and the single
 * instance comes from a holder class.
 */
package com.prisavia.lib_data.local.database.provider.avatar_wallpaper;

import com.prisavia.lib_data.local.database.RoomDataBaseManager;
import com.prisavia.lib_data.local.database.dao.AvatarWallpaperDao;
import com.prisavia.lib_data.local.database.data.AvatarWallpaperData;
import com.prisavia.lib_data.local.database.provider.base.BaseRxRepository;

import io.reactivex.rxjava3.core.Observable;

public class AvatarWallpaperRepository extends BaseRxRepository {

    public AvatarWallpaperDao dao;

    /**
     * Reuses the public dao field once it is set; otherwise fetches it from RoomDataBaseManager's
     * database. The database is therefore first reached inside the lambdas, not when the
     * repository is constructed.
     */
    private AvatarWallpaperDao getDao() {
        if (dao == null) {
            dao = RoomDataBaseManager.INSTANCE.getDataBase().avatarWallpaperDao();
        }
        return dao;
    }

    private AvatarWallpaperRepository() {
    }

    public static AvatarWallpaperRepository getInstance() {
        return Holder.instance;
    }


    /**
     * The JVM creates instance when Holder is first initialized, which the first getInstance call
     * triggers.
     */
    public static class Holder {
        public static final AvatarWallpaperRepository instance = new AvatarWallpaperRepository();
    }

    public Observable<Object> insert(long resId) {
        // The new row carries isDownload false.
        return createDataObservable(() -> getDao().insertAvatarWallpaperData(new AvatarWallpaperData(resId)));
    }

    public Observable<Object> update(long resId, boolean download) {
        // The object sent to the DAO holds only the id and the new flag.
        return createDataObservable(() -> getDao().updateAvatarWallpaperData(new AvatarWallpaperData(resId, download)));
    }

    public Observable<Boolean> isAlreadyDownload(long resId) {
        return createDataObservable(() -> getDao().isDownloaded(resId));
    }

    public Observable<Boolean> isAlreadyUnlock(long resId) {
        return createDataObservable(() -> getDao().isUnlock(resId));
    }
}
