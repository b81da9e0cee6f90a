package ir.almelix.mpapp.models;

/**
 * One payment gateway of the root config. No screen reads its fields; gateways_map says which
 * gateways each market uses.
 */
public class GatewaysItem {
}
