/*
 * Process-wide repository exposing PayQueryDao operations as RxJava Observables through
 * createDataObservable, with the DAO looked up lazily from the Room database. Callers record an
 * order with insert, change its status with update keyed by trade number, and read the list that
 * getNoPayStatusList selects.
 */
package com.prisavia.lib_data.local.database.provider.pay;

import com.prisavia.lib_data.local.database.RoomDataBaseManager;
import com.prisavia.lib_data.local.database.dao.PayQueryDao;
import com.prisavia.lib_data.local.database.data.PayQueryData;
import com.prisavia.lib_data.local.database.provider.base.BaseRxRepository;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public class PayQueryRepository extends BaseRxRepository {

    public PayQueryDao dao;
    private PayQueryDao getDao() {
        if (dao == null) {
            dao = RoomDataBaseManager.INSTANCE.getDataBase().payQueryDao();
        }
        return dao;
    }


    /**
     * The constructor is public, so instances other than the one getInstance returns can exist,
     * each resolving its own DAO.
     */
    public PayQueryRepository() {
    }

    public static PayQueryRepository getInstance() {
        return Holder.instance;
    }


    public static class Holder {
        public static final PayQueryRepository instance = new PayQueryRepository();
    }

    public Observable<Boolean> insert(int payType, long goodsId, String orderNo, int goodsType, int orderStatus) {
        return createDataObservable(() -> getDao().insertData(new PayQueryData(payType, goodsId, orderNo, goodsType, orderStatus)));
    }

    public Observable<Boolean> update(String outTradeNo, int orderStatus) {
        // Builds the two-field entity, so payType, goodsId and goodsType reach the DAO as 0.
        return createDataObservable(() -> getDao().updateData(new PayQueryData(outTradeNo, orderStatus)));
    }


    public Observable<List<PayQueryData>> getPayQueryNo() {
        return createDataObservable(() -> getDao().getNoPayStatusList());
    }

}
