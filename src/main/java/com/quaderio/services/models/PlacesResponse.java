/*
 * Gson model of a places response: a list of items, each with an address label, a latitude and
 * longitude position, and a title. Every field carries @Expose and @SerializedName, so the JSON
 * keys, not the Java names, decide the mapping. All fields are nullable and stay null when their
 * key is absent, so callers must check each level, items, address, position, lat and lng, before
 * use.
 */
package com.quaderio.services.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PlacesResponse {
    @Expose
    @SerializedName(value = "items")
    @Nullable
    private List<Place2> items;

    @Nullable
    public final List<Place2> getItems() {
        return this.items;
    }

    public final void setItems(@Nullable List<Place2> items) {
        this.items = items;
    }

    public static final class Label {
        @Expose
        @SerializedName(value = "label")
        @Nullable
        private String label;

        @Nullable
        public final String getLabel() {
            return this.label;
        }

        public final void setLabel(@Nullable String label) {
            this.label = label;
        }
    }

    public static final class Position {
        @Expose
        @SerializedName(value = "lat")
        @Nullable
        private Double lat;
        @Expose
        @SerializedName(value = "lng")
        @Nullable
        private Double lng;

        @Nullable
        public final Double getLat() {
            return this.lat;
        }

        @Nullable
        public final Double getLng() {
            return this.lng;
        }

        public final void setLat(@Nullable Double lat) {
            this.lat = lat;
        }

        public final void setLng(@Nullable Double lng) {
            this.lng = lng;
        }
    }

    /**
     * One entry of items; the address text is wrapped in Label, so it is read as
     * getAddress().getLabel(), with a null check at each step.
     */
    public static final class Place2 {
        @Expose
        @SerializedName(value = "address")
        @Nullable
        private Label address;
        @Expose
        @SerializedName(value = "position")
        @Nullable
        private Position position;
        @Expose
        @SerializedName(value = "title")
        @Nullable
        private String title;

        @Nullable
        public final Label getAddress() {
            return this.address;
        }

        @Nullable
        public final Position getPosition() {
            return this.position;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        public final void setAddress(@Nullable Label address) {
            this.address = address;
        }

        public final void setPosition(@Nullable Position position) {
            this.position = position;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }
    }

}
