/*
 * Groups text content, tags, a location, a list of album ids and three int switches as public
 * fields. The lists start empty and location starts as an object, so none is null unless
 * reassigned.
 */
package com.renvalia.api.ui.login.model;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamic {

    public String cont;
    public List<Tags> tags = new ArrayList<>();
    public Location location = new Location();
    public List<AlbumQr> album = new ArrayList<>();
    public int show_on = 0;
    public int comment_on = 0;
    public int video = 0;

    /**
     * Tags and Location are inner classes built as post.new Tags(); AlbumQr is static and needs no
     * outer instance.
     */
    public class Tags{
        public String tag;

        @Override
        public String toString() {
            // A null tag prints as 'null' inside the quotes.
            return "{tag:'" + tag +"'}";
        }
    }

    public class Location{
        public String location;
        public String coordinate;

        @Override
        public String toString() {
            return "{location:'" + location + "', coordinate:'" + coordinate +"'}";
        }
    }

    public static class AlbumQr {
        public long id;

        @Override
        public String toString() {
            return "{id:" + id +"}";
        }
    }
}
