package app.ixsaria.domain.usecases.user
