package ir.tapsell.plus;

/**
 * One part of a SystemInfo report; SystemInfo only holds it, nothing reads its members.
 */
public class DeviceInfo {
}
