/*
 * Holds one main category's attributes, with null-safe checks for the LIVE and VOD types. Only
 * label and externalUid have setters. Equality and hashing cover id, key, name, label, slug, type
 * and kids.
 */
package pl.prilatro.obvolor.portal.models.category;

import java.util.Objects;

import lombok.Setter;

public class MainCategory {

    private int id;
    private String key;
    private String name;
    /**
     * Label is part of equals and hashCode, so changing it on an instance stored in a hash-based
     * collection leaves that instance under its old hash.
     */
    @Setter
    private String label;
    private String slug;
    private String type;
    /**
     * These fields are public and left out of equals and hashCode, so two categories that differ
     * only in sort defaults compare equal.
     */
    public String defaultSortField;
    public String defaultSortOrder;
    /**
     * Not part of equals, hashCode or toString, so setting it leaves equality and the logged text
     * unchanged.
     */
    @Setter
    private String externalUid;

    private boolean kids;

    /**
     * The match is case-sensitive, and a null type gives false rather than throwing, here and in
     * isTypeVod.
     */
    public boolean isTypeLive() {
        return "LIVE".equals(type);
    }

    public boolean isTypeVod() {
        return "VOD".equals(type);
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getSlug() {
        return slug;
    }

    public String getType() {
        return type;
    }

    public String getExternalUid() {
        return externalUid;
    }

    public boolean isKids() {
        return kids;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MainCategory that = (MainCategory) o;
        return id == that.id &&
                kids == that.kids &&
                Objects.equals(key, that.key) &&
                Objects.equals(name, that.name) &&
                Objects.equals(label, that.label) &&
                Objects.equals(slug, that.slug) &&
                Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, key, name, label, slug, type, kids);
    }

    @Override
    public String toString() {
        return "MainCategory{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", label='" + label + '\'' +
                ", slug='" + slug + '\'' +
                ", type='" + type + '\'' +
                ", kids=" + kids +
                ", defaultSortField='" + defaultSortField + '\'' +
                ", defaultSortOrder='" + defaultSortOrder + '\'' +
                '}';
    }

}
