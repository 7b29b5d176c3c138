package order;

/**
 * 下单参数：下单弹窗填写后通过 EventBus 发给商品详情页
 */
public class OrderParams {
    /** 购买数量 */
    public int count;
    /** 收货人 */
    public String receiverName;
    /** 所在地 */
    public String receiverLocal;
    /** 详细地址 */
    public String receiverLocalDetail;
    /** 手机号 */
    public String receiverPhone;
    /** 单价 */
    public double commodityPrice;
    /** 总价 */
    public double totalMoney;
}
