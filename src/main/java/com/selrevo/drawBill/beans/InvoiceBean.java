/*
 * Holds a saved-invoice reply as plain data: an entity wrapping a list of item rows, each with a
 * name, content, product number, unit and money figures. There are only getters, and an unset list
 * reads as null rather than empty, so a caller must check it before iterating.
 */
package com.selrevo.drawBill.beans;

import java.util.List;

/**
 * Saved invoice answer: entity.itemList, one row per invoiced item.
 */
public class InvoiceBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ItemListBean> itemList;

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String name;
            private String content;
            private String productNumber;
            private String unit;
            /**
             * Quantity, unit price, amount and tax amount are all strings, so any sum or rounding
             * needs parsing by the caller first.
             */
            private String quantity;
            private String unitPrice;
            private String amount;
            private String taxAmount;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getProductNumber() {
                return productNumber;
            }

            public String getUnit() {
                return unit;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public String getAmount() {
                return amount;
            }

            public String getTaxAmount() {
                return taxAmount;
            }
        }
    }
}
