package ir.almelix.mpapp.models;

/**
 * One entry of a cart item's variable_detail_list. The cart keeps the list as it came; no screen
 * reads an entry's fields.
 */
public class VariableDetailListItem {
}
