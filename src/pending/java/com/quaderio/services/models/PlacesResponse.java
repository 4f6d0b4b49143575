package com.quaderio.services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import l4.m_2;

public final class PlacesResponse {
    @Expose
    @SerializedName(value = "items")
    @m_2
    private List<Place2> items;

    @m_2
    public final List<Place2> getItems() {
        return this.items;
    }

    public final void setItems(@m_2 List<Place2> items) {
        this.items = items;
    }

    public static final class Label {
        @Expose
        @SerializedName(value = "label")
        @m_2
        private String label;

        @m_2
        public final String getLabel() {
            return this.label;
        }

        public final void setLabel(@m_2 String label) {
            this.label = label;
        }
    }

    /**
     * Boxed Doubles so a missing "lat" or "lng" stays null instead of becoming 0.0.
     */
    public static final class Position {
        @Expose
        @SerializedName(value = "lat")
        @m_2
        private Double lat;
        @Expose
        @SerializedName(value = "lng")
        @m_2
        private Double lng;

        @m_2
        public final Double getLat() {
            return this.lat;
        }

        @m_2
        public final Double getLng() {
            return this.lng;
        }

        public final void setLat(@m_2 Double lat) {
            this.lat = lat;
        }

        public final void setLng(@m_2 Double lng) {
            this.lng = lng;
        }
    }

    /**
     * Address, position and title are each optional; nested objects can be null even when the
     * place is present.
     */
    public static final class Place2 {
        @Expose
        @SerializedName(value = "address")
        @m_2
        private Label address;
        @Expose
        @SerializedName(value = "position")
        @m_2
        private Position position;
        @Expose
        @SerializedName(value = "title")
        @m_2
        private String title;

        @m_2
        public final Label getAddress() {
            return this.address;
        }

        @m_2
        public final Position getPosition() {
            return this.position;
        }

        @m_2
        public final String getTitle() {
            return this.title;
        }

        public final void setAddress(@m_2 Label address) {
            this.address = address;
        }

        public final void setPosition(@m_2 Position position) {
            this.position = position;
        }

        public final void setTitle(@m_2 String title) {
            this.title = title;
        }
    }

}
