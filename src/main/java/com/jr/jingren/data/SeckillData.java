/*
 * Holds a timed sale: an end time, a tip message and a list of goods, each with id, name,
 * thumbnail, shop price and promoted price as strings. The end time is kept as text, so comparing
 * it with a clock needs parsing first. The goods rows are inner instances bound to a SeckillData.
 */
package com.jr.jingren.data;

import java.util.List;

public class SeckillData {

    private List<GoodsData> goods;
    private String end_time;//结束时间，
    private String tips;//提示信息。

    public String getTips() {
        return tips;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<GoodsData> getGoods() {
        return goods;
    }

    /**
     * Shares its simple name with ScreenData.GoodsData but is a distinct type and is not
     * Serializable.
     */
    public class GoodsData {
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        private String shop_price;
        private String promote_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getPromote_price() {
            return promote_price;
        }
    }
}
