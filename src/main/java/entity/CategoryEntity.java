package entity;

import java.util.Objects;

/** A category that 2FA codes are filed under (table {@code categories}). */
public class CategoryEntity {

    public int id;
    public int sortOrder;
    public String name;
    /** Kind of category: user-made, or one of the app's own. */
    public String type;

    public CategoryEntity() {
    }

    public CategoryEntity(int id, int sortOrder, String name, String type) {
        this.id = id;
        this.sortOrder = sortOrder;
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryEntity)) return false;
        CategoryEntity other = (CategoryEntity) o;
        return id == other.id && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "CategoryEntity{id=" + id + ", sortOrder=" + sortOrder + ", name='" + name + "', type='" + type + "'}";
    }
}
