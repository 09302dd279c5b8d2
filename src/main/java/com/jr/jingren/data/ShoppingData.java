/*
 * Holds a shopping-cart reply as plain data: a list of shops, each with its own goods rows, plus
 * one totals object. The three nested classes are non-static inner classes, so each instance is
 * tied to an enclosing ShoppingData and cannot be created without one. Nearly every field can only
 * be read through getters. The only values callers can change on an existing row are its check
 * flag, its quantity and two view flags.
 */
package com.jr.jingren.data;

import java.util.List;

public class ShoppingData {
    /**
     * 店铺
     */
    private List<ShopsData> shops;
    /**
     * 合计
     */
    private ShoppingDataData total;
    /**
     * Cart-wide totals. Only checked_number and total_number are ints. The price, saving, rate and
     * goods-count fields are strings as received, so a caller must parse them before comparing or
     * adding them.
     */
    public class ShoppingDataData {
        /**
         * 选中的数量
         */
        private int checked_number;
        /**
         * 是否全选
         */
        private String check_all;
        /**
         * 价格
         */
        private String goods_price;
        /**
         * 市场价
         */
        private String market_price;
        /**
         * 您已省了
         */
        private String saving;
        /**
         * 省了百分比
         */
        private String save_rate;
        /**
         * 实际总价
         */
        private String goods_amount;
        /**
         * 全部商品总数
         */
        private int total_number;
        /**
         * 实体商品数量
         */
        private String real_goods_count;
        /**
         * 虚拟商品数量
         */
        private String virtual_goods_count;

        public int getChecked_number() {
            return checked_number;
        }

        public String getCheck_all() {
            return check_all;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSaving() {
            return saving;
        }

        public String getSave_rate() {
            return save_rate;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public int getTotal_number() {
            return total_number;
        }

        public String getReal_goods_count() {
            return real_goods_count;
        }

        public String getVirtual_goods_count() {
            return virtual_goods_count;
        }
    }

    /**
     * One cart row. Server fields have getters only, except is_checked and goods_number, which
     * have setters so a row's selection and quantity can be changed in place.
     */
    public class ShoppingListData {
        /**
         * 购物车id
         */
        private String rec_id;
        /**
         * 用户id
         */
        private String user_id;
        /**
         * session_id
         */
        private String session_id;
        /**
         * 商品Id
         */
        private String goods_id;
        /**
         * 商品编号
         */
        private String goods_sn;
        /**
         * 产品表的货品
         */
        private String product_id;
        /**
         * 商品名称
         */
        private String goods_name;
        /**
         * 市场价
         */
        private String market_price;
        /**
         * 商品价格
         */
        private String goods_price;
        /**
         * 商品数量
         */
        private String goods_number;
        /**
         * 商品属性
         */
        private String goods_attr;
        /**
         * 普通/实体=1；虚拟/卡=0
         */
        private String is_real;
        /**
         *  虚拟卡商品代号
         */
        private String extension_code;
        /**
         * 组合的父id
         */
        private String parent_id;
        /**
         * 组合的子id
         */
        private String rec_type;
        /**
         * 商品赠送的积分
         */
        private String is_gift;
        /**
         * 该商品是否需要加入到购物车中
         */
        private String is_shipping;
        /**
         * 售价
         */
        private String can_handsel;
        /**
         * 商品属性id
         */
        private String goods_attr_id;
        /**
         * 是否选中
         */
        private String is_checked;
        /**
         * 产品表中的pid
         */
        private String pid;
        /**
         * 小计
         */
        private String subtotal;
        /**
         * 商品图片
         */
        private String goods_thumb;
        /**
         * 库存
         */
        private String goods_max_number;

        /**
         * 编辑框是否被选中
         */
        private boolean isEditorChecked;

        /**
         * 是否开始删除模式
         */
        private boolean isDeleteOpen;

        public boolean isEditorChecked() {
            return isEditorChecked;
        }

        public void setEditorChecked(boolean editorChecked) {
            isEditorChecked = editorChecked;
        }

        public String getIs_checked() {
            return is_checked;
        }

        /**
         * Stores whatever string is passed. The totals object is not recomputed here, so
         * checked_number and the sums keep their received values until new data replaces them.
         */
        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public boolean isDeleteOpen() {
            return isDeleteOpen;
        }

        public void setDeleteOpen(boolean deleteOpen) {
            isDeleteOpen = deleteOpen;
        }

        public String getRec_id() {
            return rec_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        /**
         * Nothing here checks the new quantity against goods_max_number; both are strings, so a
         * caller that changes the quantity must parse them and enforce the stock limit itself.
         */
        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public String getIs_real() {
            return is_real;
        }

        public String getExtension_code() {
            return extension_code;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getRec_type() {
            return rec_type;
        }

        public String getIs_gift() {
            return is_gift;
        }

        public String getIs_shipping() {
            return is_shipping;
        }

        public String getCan_handsel() {
            return can_handsel;
        }

        public String getGoods_attr_id() {
            return goods_attr_id;
        }

        public String getPid() {
            return pid;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_max_number() {
            return goods_max_number;
        }
    }

    /**
     * Groups cart rows under one shop.
     */
    public class ShopsData {
        /**
         * 店铺id
         */
        private String shop_id;
        /**
         * 店铺名称
         */
        private String shop_name;
        /**
         * 商品数组
         */
        private List<ShoppingListData> goods_list;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        /**
         * Returns the held list itself, so changes made to its rows are seen by anyone else
         * holding this ShoppingData.
         */
        public List<ShoppingListData> getGoods_list() {
            return goods_list;
        }
    }

    public List<ShopsData> getShops() {
        return shops;
    }

    public ShoppingDataData getTotal() {
        return total;
    }
}
