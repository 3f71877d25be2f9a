/*
 * Presentation-layer class holding an optional User from the domain package.
 */
package com.example.app.presentation

import com.example.app.domain.User

class Screen(val user: User?)
