/*
 * Builds one SmallRyeConfig with two extra low-ordinal sources, makes it the global config, and
 * then fills each config root by reflection. read derives a root's prefix, group fills the fields
 * of a class, value picks a strategy from the field type, and convert turns a string into the
 * target type. ConfigItem defaults are put into DEFAULTS as the roots are read.
 */
package io.quarkus.runtime.generated;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.qute.runtime.QuteConfig;
import io.quarkus.qute.runtime.QuteRuntimeConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.config.common.utils.StringUtil;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

/**
 * The config roots that the startup tasks and the CDI beans read. Each is filled from
 * application.properties, the environment and system properties, and takes the defaults of its
 * {@link ConfigItem} annotations, which are also visible to everyone who reads the config.
 */
public class Config {
    /**
     * Starts empty and gains one entry, under the full key, for each explicit ConfigItem default
     * met while reading.
     */
    private static final Map<String, String> DEFAULTS = new HashMap<>();
    /**
     * Defaults take Integer.MIN_VALUE, the lowest ordinal, so any other source overrides them; the
     * host source sits one above.
     */
    private static final SmallRyeConfig CONFIG = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 1),
                    new PropertiesConfigSource(DEFAULTS, "Default values", Integer.MIN_VALUE))
            .build();
    static {
        // Static initializers run in textual order, so the config is registered before the root
        // fields below are read.
        QuarkusConfigFactory.setConfig(CONFIG);
    }

    public static final HttpBuildTimeConfig HttpBuildTimeConfig = read(HttpBuildTimeConfig.class);
    public static final HttpConfiguration HttpConfiguration = read(HttpConfiguration.class);
    public static final LiveReloadConfig LiveReloadConfig = read(LiveReloadConfig.class);
    public static final ShutdownConfig ShutdownConfig = read(ShutdownConfig.class);
    public static final ThreadPoolConfig ThreadPoolConfig = read(ThreadPoolConfig.class);
    public static final VertxConfiguration VertxConfiguration = read(VertxConfiguration.class);
    public static final LogConfig LogConfig = read(LogConfig.class);
    public static final LogBuildTimeConfig LogBuildTimeConfig = read(LogBuildTimeConfig.class);
    public static final QuteConfig QuteConfig = read(QuteConfig.class);
    public static final QuteRuntimeConfig QuteRuntimeConfig = read(QuteRuntimeConfig.class);
    public static final JacksonBuildTimeConfig JacksonBuildTimeConfig = read(JacksonBuildTimeConfig.class);

    private static <T> T read(Class<T> root) {
        // Every root read here must carry ConfigRoot; otherwise getAnnotation returns null and
        // this line throws.
        String name = root.getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // Strips the suffix and hyphenates the rest, e.g. a root class named ThreadPoolConfig
            // gives thread-pool and one named LogBuildTimeConfig gives log.
            name = hyphenate(root.getSimpleName().replaceFirst("(BuildTime|RunTime|Runtime)?Config(uration)?$", ""));
        }
        return root.cast(group(root, "quarkus." + name));
    }

    private static Object group(Class<?> type, String prefix) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            // Groups need a no-argument constructor, which may be private.
            constructor.setAccessible(true);
            Object group = constructor.newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
                // An item named ConfigItem.PARENT shares its group's prefix. Otherwise the key is
                // the prefix plus the given name or the hyphenated field name, e.g. field
                // eventLoopsPoolSize under quarkus.vertx gives
                // quarkus.vertx.event-loops-pool-size.
                String key = name.equals(ConfigItem.PARENT) ? prefix
                        : prefix + "." + (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? hyphenate(field.getName()) : name);
                if (item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
                    DEFAULTS.put(key, item.defaultValue());
                }
                Object value = value(field.getGenericType(), key);
                // With no value the field keeps what the constructor left, such as null or 0.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(group, value);
                }
            }
            return group;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read the config group " + type.getName(), e);
        }
    }

    private static Object value(Type type, String key) {
        // For Optional<Integer>, raw is Optional and arguments holds Integer; for a plain class,
        // arguments is null.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type[] arguments = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (raw.isAnnotationPresent(ConfigGroup.class)) {
            return group(raw, key);
        }
        if (raw == Map.class) {
            // a map is keyed by the next segment of the property names below it
            Map<String, Object> map = new HashMap<>();
            // With key quarkus.log.category, the name quarkus.log.category."io.x".level gives the
            // segment "io.x" and the map key io.x.
            for (String name : CONFIG.getPropertyNames()) {
                if (name.startsWith(key + ".")) {
                    String rest = name.substring(key.length() + 1);
                    String segment = rest.startsWith("\"") ? rest.substring(0, rest.indexOf('"', 1) + 1) : rest.split("\\.")[0];
                    // A String-valued map takes the whole rest of the name as its key; any other
                    // value type is a group, built once per segment.
                    if (arguments[1] == String.class) {
                        map.put(unquote(rest), CONFIG.getValue(name, String.class));
                    } else {
                        map.computeIfAbsent(unquote(segment), k -> group((Class<?>) arguments[1], key + "." + segment));
                    }
                }
            }
            return map;
        }
        Optional<String> value = CONFIG.getOptionalValue(key, String.class);
        if (raw == Optional.class) {
            return value.map(v -> convert(arguments[0], v));
        }
        if (raw == OptionalInt.class) {
            // An unset key gives OptionalInt.empty(), not null.
            return value.map(v -> OptionalInt.of(Integer.parseInt(v))).orElse(OptionalInt.empty());
        }
        // A null return leaves the field as the constructor set it.
        return value.map(v -> convert(type, v)).orElse(null);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(Type type, String value) {
        // Parameterized types here are lists: StringUtil.split breaks the string apart, and each
        // element is converted to the first type argument.
        if (type instanceof ParameterizedType) {
            List<Object> list = new ArrayList<>();
            for (String element : StringUtil.split(value)) {
                list.add(convert(((ParameterizedType) type).getActualTypeArguments()[0], element));
            }
            return list;
        }
        // Primitives are boxed first, e.g. int becomes Integer. Enums go through
        // HyphenateEnumConverter, and every other type goes through the config's own converters.
        Class<?> target = MethodType.methodType((Class<?>) type).wrap().returnType();
        return target.isEnum() ? new HyphenateEnumConverter(target).convert(value) : CONFIG.convert(value, target);
    }

    private static String unquote(String name) {
        return name.replace("\"", "");
    }

    private static String hyphenate(String name) {
        // Inserts a hyphen before each capital that follows a lowercase letter or digit, then
        // lowercases, e.g. eventLoopsPoolSize becomes event-loops-pool-size but HTTPPort becomes
        // httpport.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").toLowerCase();
    }
}
