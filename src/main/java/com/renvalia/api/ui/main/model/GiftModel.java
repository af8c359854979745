/*
 * Holds a sweet_coin count and a list of GiftListDTO entries. Lombok's @Data generates the getters
 * that the hand-written toString methods call, while the explicit setters and toString replace
 * Lombok's own versions.
 */
package com.renvalia.api.ui.main.model;

import com.renvalia.api.base.json.ZbbBaseModel;

import java.util.List;

import lombok.Data;

@Data
public class GiftModel extends ZbbBaseModel {


    @Override
    public String toString() {
        // Printing gift_list calls each entry's toString, so the output nests every gift's fields;
        // a null list prints as "null".
        return "GiftModel(sweet_coin=" + this.getSweet_coin() + ", gift_list=" + this.getGift_list() + ")";
    }

    public void setGift_list(List<GiftListDTO> gift_list) {
        this.gift_list = gift_list;
    }

    public void setSweet_coin(int sweet_coin) {
        this.sweet_coin = sweet_coin;
    }

    private int sweet_coin;
    private List<GiftListDTO> gift_list;

    /**
     * Static nested, so entries can be created without a GiftModel instance.
     */
    @Data
    public static class GiftListDTO {

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
        @Override
        public String toString() {
            // isChecked is the Lombok getter for the primitive boolean, which uses the is prefix
            // instead of get.
            return "GiftModel.GiftListDTO(gift_id=" + this.getGift_id() + ", name=" + this.getName() + ", tips=" + this.getTips() + ", path=" + this.getPath() + ", price=" + this.getPrice() + ", checked=" + this.isChecked() + ")";
        }

        private String gift_id;
        private String name;
        private String tips;
        private String path;
        private int price;
        /**
         * Starts false for each new entry until setChecked runs.
         */
        private boolean checked;

    }
}
