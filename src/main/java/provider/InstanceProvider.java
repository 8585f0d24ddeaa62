package provider;

import registry.ManagerRegistry;

/**
 * The shared DAO managers of {@link ManagerRegistry} under the name these callers use.
 */
public class InstanceProvider extends ManagerRegistry {
}
