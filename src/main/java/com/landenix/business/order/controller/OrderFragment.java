/*
 * Loads one kind of order into a paged list with pull-to-refresh and load-more, and each subclass
 * gives the type code through getOrderType. Every load goes through request, whose isMore argument
 * (-1 initial or event-driven, 0 refresh, 1 load more) decides which refresh animation gets
 * finished. Replies feed setList or errorHandle, and both of those work on the shared pageNo and
 * orders list. Both the success and the failure path also post the order counts to EventBus as an
 * OrderNumber. The fragment registers with EventBus in initView, unregisters in onDestroy, and
 * reloads from page 1 when an RFONumber event maps to its own type.
 */
package com.landenix.business.order.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.core.common.request.Method;
import com.core.common.third.GsonUtils;
import com.landenix.business.R;
import com.landenix.business.common.CommonFragment;
import com.landenix.business.model.ResultInfo;
import com.landenix.business.model.order.OrderEntity;
import com.landenix.business.model.order.OrderNumber;
import com.landenix.business.model.order.POrder;
import com.landenix.business.model.order.RFONumber;
import com.landenix.business.request.RequestApi;
import com.landenix.business.request.RequestListener3;
import com.landenix.business.tab.adapter.OrderAdapter;
import com.landenix.business.utils.LoginState;
import com.landenix.business.widget.LoadDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**订单的类*/
public abstract class OrderFragment extends CommonFragment {
    @Bind(R.id.trl_refresh)
    TwinklingRefreshLayout trl_refresh;
    @Bind(R.id.lv_list)
    ListView lv_list;
    /**
     * The same list instance is handed to OrderAdapter, so setList edits it in place and then
     * notifies the adapter.
     */
    List<OrderEntity> orders = new ArrayList<>();
    OrderAdapter orderAdapter;
    POrder porder;
    /**页数是从1开始的*/
    private int pageNo = 1;
    /**
     * Page size sent with every request. pageNo counts pages of this size.
     */
    private int pageSize = 10;
    boolean isFlag=false;
    LoadDialog dialog;
    /**记录是否是第一次的去加载*/
    boolean isFirst=true;
    @Override
    public void onCreateViewProxy(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_sub_order);
        initView();
        // The first load uses -1, so there is no refresh or load-more animation to finish.
        request(-1);
    }

    private void initView() {
        dialog=new LoadDialog(context);
        if(dialog.getWindow()!=null){
            // A dim amount of 0 keeps the screen behind the loading dialog from darkening.
            dialog.getWindow().setDimAmount(0f);
        }
        //注册EventBus
        EventBus.getDefault().register(this);

        orderAdapter=new OrderAdapter(context,orders);
        lv_list.setAdapter(orderAdapter);
        trl_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh starts again from page 1, so setList replaces the list instead of
                // appending to it.
                pageNo=1;
                request(0);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNo is raised before the request, and errorHandle lowers it again if nothing
                // comes back. For example, it goes from 3 to 4 and back to 3, so the next pull
                // asks for page 4 again.
                pageNo++;
                request(1);
            }
        });

    }

    /**获取对应的订单内容
     * @param isMore -1:表示初始化的商品这是不显示刷新框,0表示是刷新，1表示是加载更多*/
    private void request(final int isMore) {
        String uid= LoginState.getUserId(context);
        String biid="";
        if(!TextUtils.isEmpty(LoginState.getBbId(context))){
            biid=LoginState.getBbId(context);
        }

        // The first call skips the loading dialog for every type except 2. Type 2 never clears
        // isFirst, so it shows the dialog on each call, while the other types show it from their
        // second call on.
        if(isFirst&&getOrderType()!=2){
            isFirst=false;
        }
        else {
            dialog.show();
        }



        mRequest.performRequest(Method.GET,
                RequestApi.getOrder2Url(uid,biid,getOrderType(),pageNo,pageSize,context),
                new RequestListener3() {
            @Override
            public void onSuccess(int code, String response, String results, ResultInfo info) {
                context.runOnUiThread(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                });
                isFlag=true;
                porder= GsonUtils.fromJson(results,POrder.class);
                // A reply that does not parse is handled like an empty page: no counts are posted
                // and the animation for isMore is stopped.
                if(porder==null){
                    errorHandle(isMore);
                }
                else {
                    //将数量设置在对应的状态
                    OrderNumber orderNumber=new OrderNumber();
                    orderNumber.setDfcount(porder.getDfcount());
                    orderNumber.setShcount(porder.getShcount());
                    orderNumber.setYfcount(porder.getYfcount());
                    // Subscribers receive the three counts from every parsed reply, whatever this
                    // fragment's type is.
                    EventBus.getDefault().post(orderNumber);

                    final List<OrderEntity> lists=porder.getRecord();
                    // An empty record list goes to errorHandle, which also undoes the page
                    // increment of a load-more.
                    if(lists!=null&&!lists.isEmpty()){
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setList(lists, isMore);
                            }
                        });
                    }
                    else {
                        errorHandle(isMore);
                    }
                }

            }

            @Override
            public void onFailure(int code, String error,final ResultInfo errorInfo) {
                isFlag=true;
                //为了刷新订单条目中的小红点
                POrder errorOrder= GsonUtils.fromJson(error,POrder.class);
                if(errorOrder!=null){
                    OrderNumber orderNumber=new OrderNumber();
                    orderNumber.setDfcount(errorOrder.getDfcount());
                    orderNumber.setShcount(errorOrder.getShcount());
                    orderNumber.setYfcount(errorOrder.getYfcount());
                    EventBus.getDefault().post(orderNumber);
                }

                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // pageNo is 1 here after a refresh, an initial load or an event reload, so
                        // any of these failing empties the list.
                        if(pageNo==1){
                            //需求，根据第一页请求失败的时候，底下没有数据
                            if(orderAdapter!=null){
                                orders.clear();
                                orderAdapter.notifyDataSetChanged();
                            }

                        }
                        //如果是用切换商品列表的时候就是，-1的时候，并且返回的数据是没有更多的时候，不显示错误的土司
                        if(isMore==-1&&errorInfo!=null&&"没有更多！".equals(errorInfo.getMessage())){
                            // The flag is stored on mRequest and stays as set for later requests
                            // until the next failure sets it again.
                            mRequest.setShowErrorToast(false);
                        }else {
                            mRequest.setShowErrorToast(true);
                        }
                        errorHandle(isMore);
                    }
                });

            }
        });
    }
    /**当没有数据的时候,关闭刷新*/
    private void errorHandle(int isMore){
        // Only pages above 1 are stepped back, so pageNo never drops below 1.
        if(pageNo>1){
            pageNo--;
        }
        if(trl_refresh!=null){
            // isMore -1 finishes no animation, since none was started for it.
            if(isMore==0){
                trl_refresh.finishRefreshing();
            }
            else if(isMore==1) {
                trl_refresh.finishLoadmore();
            }
        }

    }
    /**刷新或者加载更多的时候，设置数据源*/
    private void setList(List<OrderEntity> lists,int isMore){
        // Page 1 replaces the list, and later pages append to it.
        if(pageNo==1){
            orders.clear();
        }

        orders.addAll(lists);

        if(trl_refresh!=null){
            if(isMore==0){
                trl_refresh.finishRefreshing();
            }
            else if(isMore==1) {
                trl_refresh.finishLoadmore();
            }
            // The adapter is notified only while trl_refresh is bound.
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
        public void onDestroy() {
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
    }

    /**监听子订单的点击,判断是否是当前的页面，然后在请求数据*/
    @Subscribe
    public void onSXEventBus(RFONumber data){
        int type=0;
        // Event positions map to type codes as 0→2, 1→6, 2→3 and 3→5. Any other position leaves 0,
        // which none of the subclasses here return.
        switch (data.getPosition()){
            case 0:
                type=2;
                break;
            case 1:
                type=6;
                break;
            case 2:
                type=3;
                break;
            case 3:
                type=5;
                break;
        }
        // Only the fragment whose type matches reloads. It resets to page 1, requests with -1 and
        // scrolls the list back to the top.
        if(type==getOrderType()){
            pageNo=1;
            request(-1);
            if(lv_list!=null){
                lv_list.setSelection(0);
            }

        }

    }

    /**
     * Type code sent in the order URL and compared in onSXEventBus. The subclasses shown return 2,
     * 3, 5 or 6.
     */
    public abstract int getOrderType();

}
