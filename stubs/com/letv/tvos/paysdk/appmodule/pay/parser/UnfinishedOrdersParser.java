// Stand-in for the LeTV store pay SDK's parser of order lists (not in the tree).
package com.letv.tvos.paysdk.appmodule.pay.parser;

import com.google.gson.Gson;
import com.letv.tvos.paysdk.application.network.IRequest;
import com.letv.tvos.paysdk.appmodule.pay.model.LetvCheckOrder;

public class UnfinishedOrdersParser implements IRequest.Parser<LetvCheckOrder> {
    @Override
    public LetvCheckOrder parse(String body) {
        return new Gson().fromJson(body, LetvCheckOrder.class);
    }
}
