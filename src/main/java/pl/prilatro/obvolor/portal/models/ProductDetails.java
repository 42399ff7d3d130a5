/*
 * Extends Product with a movie flag, seasons, a gallery and trailers grouped under format keys,
 * and adds equality over those fields on top of Product's equality. toString renders the object
 * through ToStringHelper.toJson. The nested Trailer is the only part marked with Parceler's
 * @Parcel.
 */
package pl.prilatro.obvolor.portal.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.parceler.Parcel;

import pl.prilatro.obvolor.portal.models.category.MainCategory;
import pl.prilatro.obvolor.portal.utils.ToStringHelper;

public class ProductDetails extends Product {
    private Gallery gallery;
    private boolean movie;
    private List<Season> seasons;
    private Map<String, List<Trailer>> trailers;

    public class Actor extends Person {
    }

    public class AudioLanguages extends Dictionary {
    }

    public class Director extends Person {
    }

    /**
     * Declares no equals, so equals compares galleries by reference: two details match on gallery
     * only when they share one instance or both have none.
     */
    public class Gallery {
        private List<GalleryItem> pc;
        private List<GalleryItem> xhdpi;
    }

    public class GalleryItem {
        private String mainUrl;
        private String miniUrl;
    }

    public class Person extends Dictionary {
    }

    public class Scriptwriter extends Person {
    }

    public class SubtitleLanguages extends Dictionary {
    }

    @Parcel
    public static class Trailer {
        public String format;
        public int id;
        public String url;

        public String toString() {
            return "ProductDetails.Trailer(id=" + this.id + ", format=" + this.format + ", url=" + this.url + ")";
        }
    }

    /**
     * Both objects must also pass Product's equals; hashCode mixes the same four fields with
     * super.hashCode, which keeps the two consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetails) || !super.equals(obj)) {
            return false;
        }
        ProductDetails productDetails = (ProductDetails) obj;
        return this.movie == productDetails.movie && Objects.equals(this.seasons, productDetails.seasons) && Objects.equals(this.trailers, productDetails.trailers) && Objects.equals(this.gallery, productDetails.gallery);
    }

    public Trailer getFirstTrailer() {
        List<Trailer> mp4;
        // Only the "MP4" key is read; a null map, a missing key or an empty list all give null.
        return (this.trailers == null || (mp4 = this.trailers.get("MP4")) == null || mp4.isEmpty()) ? null : mp4.get(0);
    }

    public List<Season> getSeasons() {
        // When seasons is null, a new empty list is returned each time and not stored, so adding
        // to it does not change this object.
        return this.seasons == null ? new ArrayList() : this.seasons;
    }

    public String getCategory() {
        // mainCategory is inherited from Product; a missing category gives a null name.
        MainCategory mainCategory = this.mainCategory;
        return mainCategory == null ? null : mainCategory.getName();
    }

    public Map<String, List<Trailer>> getTrailers() {
        return this.trailers;
    }

    public int hashCode() {
        return Objects.hash(super.hashCode(), this.seasons, this.trailers, this.movie, this.gallery);
    }

    public boolean isMovie() {
        return this.movie;
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
    }

    public String toString() {
        return ToStringHelper.toJson(this);
    }
}
