package androidx.databinding;

/**
 * The component interface that the databinding compiler normally writes: one getter per class that
 * holds instance binding adapters. The app's layouts use none, so it has no members.
 */
public interface DataBindingComponent {
}
