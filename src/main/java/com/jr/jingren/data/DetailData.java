/*
 * Models a goods detail response as one Serializable tree: the goods, its shop with hot goods,
 * promotions, selectable specifications and their values, pictures and volume price texts. Every
 * nested type is an inner, non-static class, so each instance belongs to an enclosing DetailData,
 * and serializing any of them also writes that enclosing object. Most fields are read-only
 * strings. The few setters hold client-side state: sc, the selection and position fields of
 * SpecificationData, and the clicked flag of SpecifiValueData.
 */
package com.jr.jingren.data;

import java.io.Serializable;
import java.util.List;

public class DetailData implements Serializable {
    private GoodsData goods;
    private ShopData shop;
    private List<PromotionData> promotion;
    private List<SpecificationData> specification;
    private String properties;
    private String comments;
    /**
     * The only top-level field with a setter, so its value can change after parsing.
     */
    private String sc;
    private List<PicturesData> pictures;
    private List<VolumePriceData> volume_price_list;

    public List<PromotionData> getPromotion() {
        return promotion;
    }

    public ShopData getShop() {
        return shop;
    }

    public String getProperties() {
        return properties;
    }

    public String getComments() {
        return comments;
    }

    public GoodsData getGoods() {
        return goods;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public List<VolumePriceData> getVolume_price_list() {
        return volume_price_list;
    }

    public List<SpecificationData> getSpecification() {
        return specification;
    }

    public List<PicturesData> getPictures() {
        return pictures;
    }

    /**
     * Every price is a string. shop_price_formated is a separate field, and nothing here derives
     * it from shop_price.
     */
    public class GoodsData implements Serializable {
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        private String market_price;
        private String shop_price;
        private String shop_price_formated;
        private String promote_text;
        private String promote_price;
        private String promote_end_date;
        private String goods_desc;
        private String is_on_sale;
        private String give_integral;

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getPromote_text() {
            return promote_text;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }

        /**
         * Named getIntegral, but it returns give_integral.
         */
        public String getIntegral() {
            return give_integral;
        }

        public String getShop_price_formated() {
            return shop_price_formated;
        }
    }

    /**
     * Shop summary; service_openim is kept as a raw string and is not interpreted here.
     */
    public class ShopData implements Serializable {
        private String id;
        private String name;
        private String logo;
        private String goods_count;
        private String index_url;
        private String service_openim;
        private List<HotGoodsData> hot_goods;

        public String getIndex_url() {
            return index_url;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public String getService_openim() {
            return service_openim;
        }

        public List<HotGoodsData> getHot_goods() {
            return hot_goods;
        }
    }

    /**
     * One promotion, made of a tag and a name.
     */
    public class PromotionData implements Serializable {
        private String act_tag;
        private String act_name;

        public String getAct_tag() {
            return act_tag;
        }

        public String getAct_name() {
            return act_name;
        }
    }

    /**
     * A specification group whose values list holds its options. lastLeft, lastPosition, chooseId
     * and chooseStr have setters, unlike the other fields, and hold per-group state set after
     * parsing.
     */
    public class SpecificationData implements  Serializable {
        private String id;
        private String attr_type;
        /**
         * Both ints read 0 until their setters are called.
         */
        private int lastLeft;
        private int lastPosition;
        /**
         * chooseId and chooseStr stay null until setChooseId or setChooseStr is called.
         */
        private String chooseId;
        private String chooseStr;

        public int getLastLeft() {
            return lastLeft;
        }

        public void setLastLeft(int lastLeft) {
            this.lastLeft = lastLeft;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public void setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
        }

        public String getChooseId() {
            return chooseId;
        }

        public void setChooseId(String chooseId) {
            this.chooseId = chooseId;
        }

        public String getChooseStr() {
            return chooseStr;
        }

        public void setChooseStr(String chooseStr) {
            this.chooseStr = chooseStr;
        }

        public String getAttr_type() {
            return attr_type;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        private String name;
        /**
         * The options within this group; null if the source has none.
         */
        private List<SpecifiValueData> values;

        public List<SpecifiValueData> getValues() {
            return values;
        }
    }

    /**
     * One option in a group. isClickde is local state, false by default, and changed only through
     * setClickde.
     */
    public class SpecifiValueData implements  Serializable {
        private String label;
        private String price;
        private String id;

        private boolean isClickde;

        public boolean isClickde() {
            return isClickde;
        }

        public void setClickde(boolean clickde) {
            isClickde = clickde;
        }

        public String getLabel() {
            return label;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Each picture carries both a thumbnail URL and a full image URL.
     */
    public class PicturesData implements Serializable {
        private String thumb_url;
        private String img_url;

        public String getThumb_url() {
            return thumb_url;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * Each volume price tier carries only display text.
     */
    public class VolumePriceData implements Serializable {
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * A short goods summary, used for the entries of ShopData.hot_goods.
     */
    public class HotGoodsData implements Serializable {
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        private String shop_price;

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
    }
}
