/*
 * Checks whether a pet's resources exist locally. When they don't, it asks the server for that
 * pet's data and passes the pet's zip address to PetResDownloadManager. It is a singleton created
 * through a holder class and holds the download manager and Retrofit.
 */
package com.allarel.couplepets.manager;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetDataInfoRequest;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;

import retrofit2.Retrofit;

//检查宠物资源，不存在时下载
public class ResChecker {
    public final PetResDownloadManager downloadManager;
    public final Retrofit retrofit;


    private ResChecker() {
        downloadManager = PetResDownloadManager.getInstance();
        retrofit = RetrofitClient.getInstance().getRetrofit();
    }

    public static ResChecker getInstance() {
        return ResCheckerHolder.instance;
    }

    public static class ResCheckerHolder {
        public static ResChecker instance = new ResChecker();
    }

    /**
     * 检查宠物资源
     */
    public boolean checkPetRes(String name, long pid) {
        // Returns true at once when the resource exists. Otherwise the download starts in the
        // background, and false is returned before it finishes.
        boolean resourceExist = PetResourceCheckUtils.checkPetResourceExist(new long[]{
                pid
        });
        if (resourceExist) {
            return true;
        }
        doDownload(pid);
        return false;

    }

    private void doDownload(long pid) {
        PetDataInfoRequest petDataInfoRequest = new PetDataInfoRequest();
        petDataInfoRequest.setPid(pid);
        retrofit.create(ApiInterface.class)
                .getPetData(petDataInfoRequest)
                .subscribe(new BaseIoObserver<PetData>() {
                    @Override
                    public void onSuccess(PetData datas) {
                        // Only the first pet in the response is downloaded; a null or empty
                        // result, or a failed request, does nothing.
                        if (datas != null && datas.pets != null && datas.pets.size() > 0) {
                            PetBean petBean = datas.pets.get(0);
                            PetResDownloadManager.Params params = new PetResDownloadManager.Params()
                                    .setUrl(petBean.petZip)
                                    .setPetId(pid);
                            downloadManager.download(params);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }
}
