/*
 * Registers categories and indexes them two ways: the categories grouped by their type category,
 * and the type categories keyed by their type in a sorted map. addCategory fills both maps, the
 * getters read them, and reset empties both. As a result, isInitialized returns true only after at
 * least one category has been added since the last reset.
 */
package fr.evviro.common.core.research;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Type;
import fr.evviro.common.core.criteria.TypeCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import timber.log.Timber;

/**
 * Store all categories content
 */
public class CategoryRegistryManager implements Manager {
    private Map<TypeCategory, ArrayList<Category>> mCategoryMap;
    private SortedMap<Type, TypeCategory> mTypeCategoryMap;

    public CategoryRegistryManager() {
        mCategoryMap = new HashMap<>();
        mTypeCategoryMap = new TreeMap<>();
    }

    @Override
    public void reset() {
        mCategoryMap.clear();
        mTypeCategoryMap.clear();
    }

    @Override
    public boolean isInitialized() {
        if (mCategoryMap.isEmpty()) {
            Timber.i("CategoryMap is empty");
            return false;
        }

        if (mTypeCategoryMap.isEmpty()) {
            Timber.i("TypeCategoryMap is empty");
            return false;
        }

        return true;
    }

    public void addCategory(Category category) {
        TypeCategory typeCategory = category.getType();

        // A later category with the same type replaces the stored type category for that type.
        mTypeCategoryMap.put(typeCategory.getType(), typeCategory);

        ArrayList<Category> vCategories = mCategoryMap.get(typeCategory);

        // Create new category list
        if (vCategories == null) {
            vCategories = new ArrayList<>();
            mCategoryMap.put(typeCategory, vCategories);
        }

        vCategories.add(category);
    }

    public boolean isMultiCategory(TypeCategory category) {
        // A type category holding one category gives false, and one holding two or more gives
        // true.
        return mCategoryMap.get(category).size() >= 2;
    }

    public List<TypeCategory> getAllTypeCategories() {
        // Returns the type categories in ascending order of their type, as the TreeMap keeps them,
        // copied into a new list.
        return new ArrayList<>(mTypeCategoryMap.values());
    }

    public List<Category> getCategories(TypeCategory typeCategory) {
        return new ArrayList<>(mCategoryMap.get(typeCategory));
    }

    public TypeCategory getTypeCategory(Type type) {
        return mTypeCategoryMap.get(type);
    }

    /**
     * Scans the type categories in type order and returns the first one whose order equals index,
     * or null when none matches.
     */
    public TypeCategory getTypeCategory(int index) {
        for (TypeCategory itype : getAllTypeCategories()) {
            if (itype.getOrder() == index) {
                return itype;
            }
        }
        return null;
    }
}
