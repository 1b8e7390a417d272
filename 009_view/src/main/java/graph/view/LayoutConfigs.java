/*
 * Holds one shared registry that maps names to LayoutConfig objects, each a bundle of optional
 * strategy instances plus a required path calculator and bend handler. Callers hand register a map
 * keyed by interface Class objects, and register copies each entry into the matching slot. get
 * reads a slot back by the same Class key, and applyTo installs a whole registered bundle into a
 * ConfigClasses target and refreshes it. Every Class key is resolved lazily through
 * ConfigClasses.loadClass on first use and cached in a static field of ConfigClasses, so later
 * lookups reuse the same Class object.
 */
package graph.view;

import I.v.*;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named {@link LayoutConfig}s.
 * With <code><b>register()</b></code> you can add a configuration,
 * with <code><b>unregister()</b></code> you can remove it, and with
 * <code><b>applyTo()</b></code> you can switch a
 * {@link ConfigClasses} to a registered configuration.
 * The default configuration only holds a default BendHandler and
 * PathCalculator.
 */
public final class LayoutConfigs
{
    /**
     * The default bundle is never put into configs, so it does not show up in getConfigNames(),
     * and applyTo and get cannot reach it by name, not even as "DEFAULT" unless that name is
     * registered separately; package code reads it through getDefaultConfig().
     */
    private final LayoutConfig defaultConfig = new LayoutConfig("DEFAULT");

    {
        // Instance initializers run in textual order, so this block must stay below the
        // defaultConfig field or it would see null; only the two required slots are filled.
        defaultConfig.bendHandler = new DefaultBendHandler();
        defaultConfig.pathCalculator = new DefaultPathCalculator();
    }

    /**
     * Maps each registered name to its LayoutConfig; a second register under the same name
     * replaces the earlier entry.
     */
    Map configs = new HashMap();
    Set configNames;

    {
        // An unmodifiable view over the live key set: it follows later register and unregister
        // calls, and callers who try to add or remove through it get
        // UnsupportedOperationException.
        configNames = Collections.unmodifiableSet(configs.keySet());
    }

    /**
     * Private, so INSTANCE is the only registry and all callers share its map.
     */
    private LayoutConfigs()
    {
    }

    public static final LayoutConfigs INSTANCE = new LayoutConfigs();

    /**
     * Creates a map holding a new default BendHandler and a new default
     * PathCalculator, keyed by their interface classes.
     */
    public Map createDefaultHandlers()
    {
        Map map = new HashMap();
        // Each key is the same Class object that register reads for the bend handler and path
        // calculator slots, so passing this map straight to register meets both requirements; each
        // call builds new instances.
        map.put(
            ConfigClasses.sKClass != null ? ConfigClasses.sKClass : (
                ConfigClasses.sKClass = ConfigClasses.loadClass("I.v.sK")
            ),
            new DefaultBendHandler());
        map.put(
            ConfigClasses.ojClass != null ? ConfigClasses.ojClass : (
                ConfigClasses.ojClass = ConfigClasses.loadClass("I.v.OJ")
            ),
            new DefaultPathCalculator());
        return map;
    }

    /**
     * Registers a configuration built from a map of instances keyed by
     * their interface classes. That makes it available for applying it.
     * A PathCalculator and a BendHandler are required.
     */
    public void register(String configName, Map config)
    {
        LayoutConfig lc;
        lc = new LayoutConfig(configName);
        // Each slot is read by its interface Class. A key absent from the map yields null for that
        // slot, and a value of another type fails its cast with ClassCastException before the
        // required checks run.
        lc.ie = (IE)config.get(
            ConfigClasses.ieClass != null ? ConfigClasses.ieClass : (
                ConfigClasses.ieClass = ConfigClasses.loadClass("I.v.IE")
            ));
        lc.aq = (Aq)config.get(
            ConfigClasses.aqClass != null ? ConfigClasses.aqClass : (
                ConfigClasses.aqClass = ConfigClasses.loadClass("I.v.Aq")
            ));
        lc.sa = (sa)config.get(
            ConfigClasses.saClass != null ? ConfigClasses.saClass : (
                ConfigClasses.saClass = ConfigClasses.loadClass("I.v.sa")
            ));
        lc.oo = (oo)config.get(
            ConfigClasses.ooClass != null ? ConfigClasses.ooClass : (
                ConfigClasses.ooClass = ConfigClasses.loadClass("I.v.oo")
            ));
        lc.ar = (Ar)config.get(
            ConfigClasses.arClass != null ? ConfigClasses.arClass : (
                ConfigClasses.arClass = ConfigClasses.loadClass("I.v.Ar")
            ));
        lc.pathCalculator = (OJ)config.get(
            ConfigClasses.ojClass != null ? ConfigClasses.ojClass : (
                ConfigClasses.ojClass = ConfigClasses.loadClass("I.v.OJ")
            ));
        lc.y1 = (y1)config.get(
            ConfigClasses.y1Class != null ? ConfigClasses.y1Class : (
                ConfigClasses.y1Class = ConfigClasses.loadClass("I.v.y1")
            ));
        lc.ue = (uE)config.get(
            ConfigClasses.ueClass != null ? ConfigClasses.ueClass : (
                ConfigClasses.ueClass = ConfigClasses.loadClass("I.v.uE")
            ));
        lc.oF = (oF)config.get(
            ConfigClasses.oFClass != null ? ConfigClasses.oFClass : (
                ConfigClasses.oFClass = ConfigClasses.loadClass("I.v.oF")
            ));
        lc.iq = (Iq)config.get(
            ConfigClasses.iqClass != null ? ConfigClasses.iqClass : (
                ConfigClasses.iqClass = ConfigClasses.loadClass("I.v.Iq")
            ));
        lc.bendHandler = (sK)config.get(
            ConfigClasses.sKClass != null ? ConfigClasses.sKClass : (
                ConfigClasses.sKClass = ConfigClasses.loadClass("I.v.sK")
            ));
        lc.z4 = (Z4)config.get(
            ConfigClasses.z4Class != null ? ConfigClasses.z4Class : (
                ConfigClasses.z4Class = ConfigClasses.loadClass("I.v.Z4")
            ));
        lc.cb = (cb)config.get(
            ConfigClasses.cbClass != null ? ConfigClasses.cbClass : (
                ConfigClasses.cbClass = ConfigClasses.loadClass("I.v.cb")
            ));
        lc.zx = (Zx)config.get(
            ConfigClasses.zxClass != null ? ConfigClasses.zxClass : (
                ConfigClasses.zxClass = ConfigClasses.loadClass("I.v.Zx")
            ));
        lc.z2 = (Z2)config.get(
            ConfigClasses.z2Class != null ? ConfigClasses.z2Class : (
                ConfigClasses.z2Class = ConfigClasses.loadClass("I.v.Z2")
            ));
        lc.o_ = (O_)config.get(
            ConfigClasses.o_Class != null ? ConfigClasses.o_Class : (
                ConfigClasses.o_Class = ConfigClasses.loadClass("I.v.O_")
            ));
        try
        {
            // The two required slots are checked only after all lookups, and configs is written
            // only after both pass, so a rejected map leaves any earlier registration under the
            // same name untouched.
            if(lc.pathCalculator == null)
            {
                throw new IllegalArgumentException("Need PathCalculator instance!");
            }
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            throw illegalargumentexception;
        }
        try
        {
            // Example: the map returned by createDefaultHandlers passes both checks, while a map
            // holding only the path calculator entry fails here.
            if(lc.bendHandler == null)
            {
                throw new IllegalArgumentException("Need BendHandler instance!");
            }
        }
        catch(IllegalArgumentException illegalargumentexception1)
        {
            throw illegalargumentexception1;
        }
        // Re-registering a name stores a new LayoutConfig object, so a later applyTo with that
        // name is not skipped by its identity check even if the target held the old bundle.
        configs.put(configName, lc);
        return;
    }

    /**
     * Returns the instance of the given interface class held by the
     * configuration registered under the given name, or null if there
     * is no such configuration or class.
     */
    public Object get(String configName, Class objectClass)
    {
        LayoutConfig lc;
        lc = (LayoutConfig)configs.get(configName);
        try
        {
            try
            {
                if(lc == null)
                {
                    return null;
                }
                // Classes are compared with ==, so only the exact interface Class matches, and an
                // implementing class falls through to null. Example: passing the sK class returns
                // the bend handler slot, and the OJ class returns the path calculator.
                if(objectClass == (
                    ConfigClasses.ieClass != null ? ConfigClasses.ieClass : (
                        ConfigClasses.ieClass = ConfigClasses.loadClass("I.v.IE")
                    )))
                {
                    return lc.ie;
                }
                // Tests run in a fixed order and each may load and cache its Class the first time
                // it is reached, so one lookup can resolve all the keys before its match.
                if(objectClass == (
                    ConfigClasses.aqClass != null ? ConfigClasses.aqClass : (
                        ConfigClasses.aqClass = ConfigClasses.loadClass("I.v.Aq")
                    )))
                {
                    return lc.aq;
                }
                if(objectClass == (
                    ConfigClasses.saClass != null ? ConfigClasses.saClass : (
                        ConfigClasses.saClass = ConfigClasses.loadClass("I.v.sa")
                    )))
                {
                    return lc.sa;
                }
                if(objectClass == (
                    ConfigClasses.ooClass != null ? ConfigClasses.ooClass : (
                        ConfigClasses.ooClass = ConfigClasses.loadClass("I.v.oo")
                    )))
                {
                    return lc.oo;
                }
                if(objectClass == (
                    ConfigClasses.arClass != null ? ConfigClasses.arClass : (
                        ConfigClasses.arClass = ConfigClasses.loadClass("I.v.Ar")
                    )))
                {
                    return lc.ar;
                }
                if(objectClass == (
                    ConfigClasses.ojClass != null ? ConfigClasses.ojClass : (
                        ConfigClasses.ojClass = ConfigClasses.loadClass("I.v.OJ")
                    )))
                {
                    return lc.pathCalculator;
                }
                if(objectClass == (
                    ConfigClasses.y1Class != null ? ConfigClasses.y1Class : (
                        ConfigClasses.y1Class = ConfigClasses.loadClass("I.v.y1")
                    )))
                {
                    return lc.y1;
                }
                if(objectClass == (
                    ConfigClasses.ueClass != null ? ConfigClasses.ueClass : (
                        ConfigClasses.ueClass = ConfigClasses.loadClass("I.v.uE")
                    )))
                {
                    return lc.ue;
                }
                if(objectClass == (
                    ConfigClasses.oFClass != null ? ConfigClasses.oFClass : (
                        ConfigClasses.oFClass = ConfigClasses.loadClass("I.v.oF")
                    )))
                {
                    return lc.oF;
                }
                if(objectClass == (
                    ConfigClasses.iqClass != null ? ConfigClasses.iqClass : (
                        ConfigClasses.iqClass = ConfigClasses.loadClass("I.v.Iq")
                    )))
                {
                    return lc.iq;
                }
                if(objectClass == (
                    ConfigClasses.sKClass != null ? ConfigClasses.sKClass : (
                        ConfigClasses.sKClass = ConfigClasses.loadClass("I.v.sK")
                    )))
                {
                    return lc.bendHandler;
                }
                if(objectClass == (
                    ConfigClasses.z4Class != null ? ConfigClasses.z4Class : (
                        ConfigClasses.z4Class = ConfigClasses.loadClass("I.v.Z4")
                    )))
                {
                    return lc.z4;
                }
                if(objectClass == (
                    ConfigClasses.cbClass != null ? ConfigClasses.cbClass : (
                        ConfigClasses.cbClass = ConfigClasses.loadClass("I.v.cb")
                    )))
                {
                    return lc.cb;
                }
                if(objectClass == (
                    ConfigClasses.zxClass != null ? ConfigClasses.zxClass : (
                        ConfigClasses.zxClass = ConfigClasses.loadClass("I.v.Zx")
                    )))
                {
                    return lc.zx;
                }
                if(objectClass == (
                    ConfigClasses.z2Class != null ? ConfigClasses.z2Class : (
                        ConfigClasses.z2Class = ConfigClasses.loadClass("I.v.Z2")
                    )))
                {
                    return lc.z2;
                }
                if(objectClass == (
                    ConfigClasses.o_Class != null ? ConfigClasses.o_Class : (
                        ConfigClasses.o_Class = ConfigClasses.loadClass("I.v.O_")
                    )))
                {
                    return lc.o_;
                } else
                {
                    // A Class matching none of the sixteen keys ends here.
                    return null;
                }
            }
            catch(IllegalArgumentException illegalargumentexception)
            {
                throw illegalargumentexception;
            }
        }
        catch(IllegalArgumentException illegalargumentexception1)
        {
            throw illegalargumentexception1;
        }
    }

    /**
     * Package-private access to the unregistered default bundle built in the initializer above.
     */
    LayoutConfig getDefaultConfig()
    {
        return defaultConfig;
    }

    /**
     * Switches the target to the configuration registered under the
     * given name and refreshes it.
     * If no such configuration is registered, it will throw a
     * <code><b>IllegalArgumentException.</b></code>
     */
    public void applyTo(ConfigClasses configclasses, String configName)
    {
        LayoutConfig lc;
        // HashMap lookup, so a null name finds a config only if one was registered under null.
        lc = (LayoutConfig)configs.get(configName);
        try
        {
            if(lc == null)
            {
                throw new IllegalArgumentException();
            }
            try
            {
                // Identity check: applying the bundle the target already holds returns at once,
                // with no zx hook call and no refresh.
                if(ConfigClasses.configOf(configclasses) == lc)
                {
                    return;
                }
                // The new bundle is installed before its zx hook runs, so the hook sees the target
                // already switched; refresh() comes last and so follows both.
                ConfigClasses.setConfig(configclasses, lc);
                if(ConfigClasses.configOf(configclasses).zx != null)
                {
                    ConfigClasses.configOf(configclasses).zx.apply(configclasses);
                }
            }
            catch(IllegalArgumentException illegalargumentexception)
            {
                throw illegalargumentexception;
            }
            configclasses.refresh();
            if(Flags.flag)
            {
                throw new IllegalArgumentException();
            }
        }
        catch(IllegalArgumentException illegalargumentexception1)
        {
            throw illegalargumentexception1;
        }
    }

    /**
     * Get the names of all registered configurations.
     */
    public Set getConfigNames()
    {
        // Returns the same live, read-only view on every call; iterating it while register or
        // unregister changes the map can throw ConcurrentModificationException.
        return configNames;
    }

    /**
     * Unregister a configuration name, making it unavailable for applying
     */
    public void unregister(String configName)
    {
        // Only the map changes: targets that applyTo already switched keep the LayoutConfig they
        // hold, and an unknown name is ignored.
        configs.remove(configName);
    }
}
