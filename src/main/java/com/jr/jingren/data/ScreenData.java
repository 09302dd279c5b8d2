/*
 * Holds a goods filter screen: the current query (type, category, brand, price range, filter
 * string, page, size, sort, order, keywords) plus the choices to show, as brand entries, filter
 * groups with their attribute values, and the resulting goods list. All nested classes are inner,
 * not static, so BrandsData, FilterData and GoodsData need a ScreenData to exist, and AttrData
 * needs a FilterData. Because they are Serializable inner classes, serializing any of them also
 * serializes the objects that enclose them. Selection state is the only mutable part.
 */
package com.jr.jingren.data;

import java.io.Serializable;
import java.util.List;

public class ScreenData implements Serializable {

    private String type;
    private String cat_id;
    private String brand_id;
    /**
     * Both price bounds are strings; nothing here checks that price_min is not above price_max or
     * that either is numeric.
     */
    private String price_min;
    private String price_max;
    /**
     * A single string for the applied attribute filters, kept apart from filter_attr_list; nothing
     * here keeps the two in step.
     */
    private String filter_attr_str;
    /**
     * Page and size are strings too, so paging arithmetic such as moving to the next page needs
     * parsing first.
     */
    private String page;
    private String sort;
    private String order;
    private String size;
    private String keywords;
    private String show_marketprice;
    private List<FilterData> filter_attr_list;
    private List<BrandsData> brands;
    private List<GoodsData> goodslist;

    public String getBrand_id() {
        return brand_id;
    }

    public String getPrice_max() {
        return price_max;
    }

    public String getPrice_min() {
        return price_min;
    }

    public String getFilter_attr_str() {
        return filter_attr_str;
    }

    public String getPage() {
        return page;
    }

    public String getSize() {
        return size;
    }

    public String getSort() {
        return sort;
    }

    public String getOrder() {
        return order;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getShow_marketprice() {
        return show_marketprice;
    }

    public String getType() {
        return type;
    }

    public String getCat_id() {
        return cat_id;
    }

    public List<BrandsData> getBrands() {
        return brands;
    }

    public List<FilterData> getFilter_attr_list() {
        return filter_attr_list;
    }

    public List<GoodsData> getGoodslist() {
        return goodslist;
    }

    /**
     * Being an inner class, each entry holds a reference to its ScreenData, which is also written
     * out whenever the entry is serialized.
     */
    public class BrandsData implements Serializable {
        private String brand_id;
        private String brand_name;
        private String url;
        /**
         * A String rather than a boolean. setSelected changes it in place on the entry held in
         * brands, so anyone holding the same ScreenData sees the change.
         */
        private String selected;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getUrl() {
            return url;
        }

        public String getSelected() {
            return selected;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }
    }

    public class FilterData implements Serializable {
        private String filter_attr_id;
        private String filter_attr_name;
        /**
         * selected_id and selected_name are set separately, so a caller changing one must also set
         * the other to keep them matching; nothing here checks that the id names an entry in
         * attr_list.
         */
        private String selected_id;
        private String selected_name;
        private List<AttrData> attr_list;

        public String getSelected_name() {
            return selected_name;
        }

        public void setSelected_name(String selected_name) {
            this.selected_name = selected_name;
        }

        public String getSelected_id() {
            return selected_id;
        }

        public void setSelected_id(String selected_id) {
            this.selected_id = selected_id;
        }

        public String getFilter_attr_id() {
            return filter_attr_id;
        }

        public String getFilter_attr_name() {
            return filter_attr_name;
        }

        public List<AttrData> getAttr_list() {
            return attr_list;
        }

        /**
         * Nested inside FilterData, so each AttrData holds a reference to its FilterData, which in
         * turn holds one to a ScreenData; serializing one attribute value therefore writes the
         * whole chain.
         */
        public class AttrData implements Serializable {
            private String attr_value;
            private String url;
            /**
             * As in BrandsData, this is text that setSelected overwrites in place, with no check
             * on its value.
             */
            private String selected;
            private String attr_id;

            public String getAttr_id() {
                return attr_id;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public String getUrl() {
                return url;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }
        }
    }

    /**
     * Not the same type as SeckillData.GoodsData despite the shared simple name, so an import must
     * pick the intended one.
     */
    public class GoodsData implements Serializable {
        private String goods_id;
        private String name;
        private String goods_brief;
        /**
         * Market, shop and promote prices are separate strings; none is derived from another here.
         */
        private String market_price;
        private String shop_price;
        private String type;
        private String promote_price;
        private String goods_thumb;
        /**
         * An int while sales_count and favorable_count are strings, so a missing comment count
         * reads as 0 but a missing sales count reads as null.
         */
        private int comment_count;
        private List<String> icons;
        private String goods_img;
        private String sales_count;
        private String favorable_count;

        public List<String> getIcons() {
            return icons;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getType() {
            return type;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getSales_count() {
            return sales_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getFavorable_count() {
            return favorable_count;
        }
    }

}
