/*
 * Base for list rows that pair a parcelable item with a selected flag. The parcel layout is the
 * item followed by the flag as an int. Subclasses append their own fields after the base write and
 * read them back after the base read, in the same order. Equality and hash cover only the flag and
 * the item.
 */
package fr.evviro.lacentrale.ui.announce.answers.model;

import android.os.Parcel;
import android.os.Parcelable;

import fr.evviro.common.core.brand.Brand;

public abstract class SelectableItem<T extends Parcelable> implements Parcelable {

	protected boolean selected;
	protected T item;

	public SelectableItem(){

	}

	public SelectableItem(T item, boolean selected) {
		this.item = item;
		this.selected = selected;
	}

	/**
	 * Reads the item with Brand's class loader, then the flag, where 1 means selected and any
	 * other value means not selected.
	 */
	protected SelectableItem(Parcel parcel) {
		item = (T) parcel.readParcelable(Brand.class.getClassLoader());
		selected =  parcel.readInt() == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeParcelable(item, flags);
		p.writeInt(selected ? 1 : 0);
	}

	public abstract String getLabel();

	public T getItem() {
		return item;
	}

	public void setItem(final T item) {
		this.item = item;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(final boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final SelectableItem that = (SelectableItem) o;
		return selected == that.selected && !(item != null ? !item.equals(that.item) : that.item != null);
	}

	@Override
	public int hashCode() {
		int result = selected ? 1 : 0;
		result = 31 * result + (item != null ? item.hashCode() : 0);
		return result;
	}

}
