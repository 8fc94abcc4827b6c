// Stand-in for the LeTV store pay SDK's model CheckConsumerHasBuyModel (not in the tree): RequestMaker names it as a
// request's answer, and nothing reads it.
package com.letv.tvos.paysdk.appmodule.pay.model;

public class CheckConsumerHasBuyModel {
}
