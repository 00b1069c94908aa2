// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.Optional;

public record DataResult<R>(Optional<R> result) {
    /**
     * A failure here holds no error message; getOrThrow throws NoSuchElementException.
     */
    public R getOrThrow() {
        return this.result.orElseThrow();
    }
}
